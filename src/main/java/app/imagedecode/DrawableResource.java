/*
 * Wraps a decoded Drawable as an engine Resource, with kind choosing between a plain drawable and
 * a GifDrawable whose frame loader and header hold pooled bitmaps and arrays. initialize prepares
 * the first bitmap for drawing, getSize estimates bytes, get hands out a fresh drawable from the
 * constant state, and recycle returns the GIF's bitmaps and buffers to their pools. The GIF
 * branches cast drawable to GifDrawable, so a non-zero kind requires one.
 */
package app.imagedecode;

import gifdecoder.GifHeader;

import engine.Initializable;
import engine.Resource;

import bitmaprecycle.ArrayPool;
import bitmaprecycle.BitmapPool;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import util.Preconditions;

import com.bumptech.glide.RequestManager;

import app.adapter2.AutoInstrumentationCache;

import gif.GifDrawable;
import gif.GifFrameLoader;
import gif.DelayTarget;

public final class DrawableResource implements Resource, Initializable {
    // 0 wraps any drawable, any other value wraps a GifDrawable
    public final int kind;

    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int kind) {
        this.kind = kind;
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void noop() {
    }

    @Override
    public void initialize() {
        switch (kind) {
            // Only kind 1 goes straight to the GIF frame; kind 0 and any other value take the
            // default branch, which checks the drawable's actual class and leaves other drawable
            // types alone.
            case 1:
                ((GifFrameLoader) ((GifDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
                return;
            default:
                Drawable current = drawable;
                if (current instanceof BitmapDrawable) {
                    ((BitmapDrawable) current).getBitmap().prepareToDraw();
                } else if (current instanceof GifDrawable) {
                    ((GifFrameLoader) ((GifDrawable) current).state.frameLoader).firstFrame.prepareToDraw();
                }
        }
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                Drawable current = drawable;
                // Assumes four bytes per pixel, so a 100 by 50 drawable gives 20000. A drawable
                // without an intrinsic size reports -1, which can make the product negative, and
                // the max keeps the result at least 1.
                int bitmapSize = current.getIntrinsicWidth() * current.getIntrinsicHeight() * 4;
                return Math.max(1, bitmapSize);
            default:
                GifDrawable data = (GifDrawable) drawable;
                GifFrameLoader frameLoader = (GifFrameLoader) data.state.frameLoader;
                GifHeader header = frameLoader.header;
                // Counts the raw GIF data plus the block buffer, then adds four bytes per colour
                // table entry and the loader's byteSize; for example 256 colours add 1024.
                int headerSize = header.data.limit() + header.block.length;
                return header.colors.length * 4 + headerSize + frameLoader.byteSize;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (kind) {
            case 0:
                // Reports the wrapped drawable's runtime class rather than Drawable.
                return drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override
    public final void recycle() {
        switch (kind) {
            case 0:
                // A plain drawable has no pooled objects to release here.
                return;
            default:
                GifDrawable data = (GifDrawable) drawable;
                // Playback stops and the drawable is marked recycled before its frames are torn
                // down.
                data.stop();
                data.isRecycled = true;
                GifFrameLoader frameLoader = (GifFrameLoader) data.state.frameLoader;
                frameLoader.frames.clear();
                Bitmap bitmap = frameLoader.firstFrame;
                if (bitmap != null) {
                    // The first frame goes back to the loader's bitmap pool, and the field is
                    // cleared so it cannot be returned twice.
                    frameLoader.bitmapPool.put(bitmap);
                    frameLoader.firstFrame = null;
                }
                frameLoader.running = false;
                DelayTarget delayTarget = frameLoader.nextTarget;
                RequestManager requestManager = frameLoader.requestManager;
                if (delayTarget != null) {
                    // Each pending frame target, current, next and pending alike, is cleared
                    // through the request manager and then nulled.
                    requestManager.clear(delayTarget);
                    frameLoader.nextTarget = null;
                }
                DelayTarget delayTarget2 = frameLoader.nextLoadTarget;
                if (delayTarget2 != null) {
                    requestManager.clear(delayTarget2);
                    frameLoader.nextLoadTarget = null;
                }
                DelayTarget delayTarget3 = frameLoader.pendingTarget;
                if (delayTarget3 != null) {
                    requestManager.clear(delayTarget3);
                    frameLoader.pendingTarget = null;
                }
                GifHeader header = frameLoader.header;
                header.frame = null;
                byte[] bArr = header.block;
                AutoInstrumentationCache autoInstrumentationCache = header.provider;
                // Buffers go back to the array pool only when the provider has one; otherwise they
                // are not pooled.
                if (bArr != null) {
                    ArrayPool arrayPool = (ArrayPool) autoInstrumentationCache.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(bArr);
                    }
                }
                int[] iArr = header.colors;
                if (iArr != null) {
                    ArrayPool arrayPool2 = (ArrayPool) autoInstrumentationCache.arrayPool;
                    if (arrayPool2 != null) {
                        arrayPool2.put(iArr);
                    }
                }
                Bitmap bitmap2 = header.nextBitmap;
                if (bitmap2 != null) {
                    ((BitmapPool) autoInstrumentationCache.data).put(bitmap2);
                }
                header.nextBitmap = null;
                header.data = null;
                header.currentFrame = null;
                byte[] bArr2 = header.lzwBuffer;
                if (bArr2 != null) {
                    ArrayPool arrayPool3 = (ArrayPool) autoInstrumentationCache.arrayPool;
                    if (arrayPool3 != null) {
                        arrayPool3.put(bArr2);
                    }
                }
                // Set last, after every pooled object has been handed back.
                frameLoader.recycled = true;
                return;
        }
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState != null) {
            // newDrawable gives each caller its own Drawable instance, for example with its own
            // bounds; a drawable without constant state is returned as the same instance.
            return constantState.newDrawable();
        }
        return drawable;
    }
}
