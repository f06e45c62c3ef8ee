/*
 * Packs many small callbacks into one class: transformer, surface provider, extractor factory,
 * insets, span, page, switch and size hooks. The final kind field picks the behavior inside apply,
 * createExtractorConstructor, createExtractors and applyInsets, while the other methods act the
 * same for every instance. kind is the only field, so an instance carries no state between calls.
 */
package app.cues;

import app.callbacks.DownloadEventHandler;

import app.sheet.PageEventListener;
import app.sheet.SheetPage;
import app.sheet.PageStackController;

import download.ValueCallback2;

import app.view.WindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import extractor.ExtractorFactory;
import extractor.MediaExtractor;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.util.Consumer;

import tracks.TrackExtractor;
import tracks.TrackInfo;

import holders.ResultHolder;
import holders.ValueBox;

import results.Result;

import com.zennodor.stay.util.Event;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import styles.DerivedSize;
import styles.FixedSize;
import styles.SizeMapper;
import styles.SizeSpec;

import trace.TraceSpan;

import spans.SpanProcessor;
import spans.Span;

import app.browser.tab2.PageTab;

import base.CharFilter;
import base.Transformer;

import androidx.camera.core.Preview.SurfaceProvider;
import androidx.camera.core.SurfaceRequest;

import media.BundleList;

import bundles.BundleItem;

import collect.ArrayItemList;
import collect.Bag;
import collect.BagBuilder;
import collect.BagEntry;
import app.kotlin.Checks;
import collect.CountMap;
import collect.CountingBag;
import collect.ImmutableBag;
import collect.ItemIterator;

import controls.SwitchListener;
import controls.SwitchState;

import exec.ExecutorHolder;

import androidx.core.graphics.Insets;

import frames.FrameExtractor;

import mapping.Mapper;

import packets.PacketExtractor;

import samples.SampleExtractor;

import streams.StreamExtractor;

import subtitle.CueRange;
import subtitle.ParserFactory;

import camera.SurfaceReleaser;

import com.google.common.base.Preconditions;

import text.TextMatchers;

import app.web.ViewUtils;
import app.web.EventBus;

public final class ThreadFactoryCounter implements Transformer, SpanProcessor, Consumer, ValueCallback2, Mapper, ExtractorFactory, SurfaceProvider, PageEventListener, WindowInsetsListener, SizeMapper, SwitchListener {
	/**
	 * Selects the branch in the switching methods; values with no case fall to each switch's
	 * default.
	 */
	public final int kind;

	public ThreadFactoryCounter(int i3) {
		this.kind = i3;
	}

  /**
   * Kind 20 makes apply return Result.EMPTY for any input.
   */
  public ThreadFactoryCounter(DownloadEventHandler handler) {
    this.kind = 20;
  }

	@Override
	public final void onSurfaceRequested(SurfaceRequest request) {
		// The texture is sized to the requested resolution and detached from its GL context before
		// being wrapped in a Surface; provideSurface gets the surface, ExecutorHolder's executor
		// and a SurfaceReleaser built from the surface and the texture.
		SurfaceTexture surfaceTexture = new SurfaceTexture(0);
		surfaceTexture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
		surfaceTexture.detachFromGLContext();
		Surface surface = new Surface(surfaceTexture);
		request.provideSurface(surface, ExecutorHolder.executor(), new SurfaceReleaser(surface, 0, surfaceTexture));
	}

	@Override
	public final void accept(Object obj) {
		((ExecutorService) obj).shutdown();
	}

	@Override
	public Object apply(Object obj) {
		// Each kind treats obj as a different type, so the caller must pass the type its kind
		// expects or the cast throws ClassCastException.
		switch (this.kind) {
			case 0:
				return ((CueRange) obj).startTimeUs;
			case 1:
				return ((CueRange) obj).durationUs;
			case 2: {
				// Kind 2 turns each BundleItem into a Bundle, keeps the list order, and stores the
				// list under BundleList.ITEMS_KEY.
				BundleList list = (BundleList) obj;
				Bundle bundle = new Bundle();
				ArrayItemList items = list.items;
				int size = items.count;
				ArrayList arrayList = new ArrayList(size);
				ItemIterator iterator = items.listIterator(0);
				while (iterator.hasNext()) {
					arrayList.add(((BundleItem) iterator.next()).toBundle());
				}
				bundle.putParcelableArrayList(BundleList.ITEMS_KEY, arrayList);
				return bundle;
			}
			case 4: {
				String str = (String) obj;
				CharFilter filter = TextMatchers.safeChars;
				boolean allMatch = true;
				// Scans from the last character and stops at the first one the filter rejects.
				for (int length = str.length() - 1; length >= 0; length--) {
					if (!filter.matches(str.charAt(length))) {
						allMatch = false;
						break;
					}
				}
				// Empty values and values with other characters are quoted and escaped.
				if (!allMatch || str.isEmpty()) {
					StringBuilder sb = new StringBuilder(str.length() + 16);
					sb.append('\"');
					for (int i4 = 0; i4 < str.length(); i4++) {
						char charAt = str.charAt(i4);
						// Only carriage return, backslash and double quote get a backslash; a
						// value a"b that fails the filter becomes "a\"b", and an empty value
						// becomes two quote characters.
						if (charAt == '\r' || charAt == '\\' || charAt == '\"') {
							sb.append('\\');
						}
						sb.append(charAt);
					}
					return sb.append('\"').toString();
				}
				return str;
			}
			case 5: {
				Iterable iterable = (Collection) obj;
				ImmutableBag bag;
				// An immutable bag is returned as it is; anything else is copied into a new
				// CountingBag.
				if (iterable instanceof ImmutableBag) {
					bag = (ImmutableBag) iterable;
				} else {
					boolean isBag = iterable instanceof Bag;
					// Capacity is the number of distinct elements for a bag, or 11 for a plain
					// collection.
					int capacity = isBag ? ((Bag) iterable).elementSet().size() : 11;
					BagBuilder builder = new BagBuilder();
					builder.built = false;
					CountMap counts = new CountMap();
					counts.init(capacity);
					builder.counts = counts;
					if (isBag) {
						Bag source = (Bag) iterable;
						CountMap e = source instanceof CountingBag ? ((CountingBag) source).contents : null;
						if (e != null) {
							counts.ensureCapacity(Math.max(counts.size, e.size));
							// The index starts at -1 for an empty map so the loop is skipped;
							// otherwise it walks 0 to size-1 and then becomes -1 to stop. With
							// size 2 it copies entries 0 and 1, each with its stored count.
							int index = e.size == 0 ? -1 : 0;
							while (index >= 0) {
								Preconditions.checkElementIndex(index, e.size);
								Object element = e.keys[index];
								Preconditions.checkElementIndex(index, e.size);
								builder.addCopies(e.counts[index], element);
								index++;
								if (index >= e.size) {
									index = -1;
								}
							}
						} else {
							// A bag that is not a CountingBag is read through its entry set, one
							// addCopies call per distinct element.
							Set set = source.entrySet();
							CountMap existing = builder.counts;
							existing.ensureCapacity(Math.max(existing.size, set.size()));
							for (BagEntry entry : (Iterable<BagEntry>) source.entrySet()) {
								Object element = entry.element;
								builder.addCopies(entry.count(), element);
							}
						}
					} else {
						// A plain collection adds one copy per item, so duplicates raise an
						// element's count.
						for (Object item : iterable) {
							builder.add(item);
						}
					}
					Objects.requireNonNull(builder.counts);
					// No elements yields the shared CountingBag.EMPTY instead of a new bag.
					if (builder.counts.size == 0) {
						bag = CountingBag.EMPTY;
					} else {
						builder.built = true;
						bag = new CountingBag(builder.counts);
					}
				}
				return bag;
			}
			case 9:
				return obj;
			case 20:
				return Result.EMPTY;
			case 25:
				return (TrackInfo) obj;
			case 27:
				return new ResultHolder((Result) obj);
			// Kinds with no case of their own, such as 3, unwrap a ValueBox.
			default:
				return ((ValueBox) obj).value;
		}
	}

	@Override
	public final void onChanged(SwitchState state) {
		// Only user-made toggles post an event; it carries the opposite of checked and is posted
		// with zero delay.
		if (state.fromUser) {
			EventBus.postDelayed(new Event.RequestReadMode(Checks.notNull(!state.checked, "value")), 0L);
		}
	}

	@Override
	public final SizeSpec map(SizeSpec spec) {
		// A FixedSize becomes a DerivedSize with the same value; any other spec is returned
		// unchanged.
		if (spec instanceof FixedSize) {
			FixedSize fixed = (FixedSize) spec;
			spec = new DerivedSize(fixed.value);
		}
		return spec;
	}

	/**
	 * Kind 10 returns the FLAC extractor's int constructor only when FlacLibrary.isAvailable
	 * returns true, otherwise null; every other kind returns the MIDI extractor's no-argument
	 * constructor. Reflection failures propagate to the caller.
	 */
	public Constructor createExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    Constructor constructor = null;
    switch (this.kind) {
      case 10:

        if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
          constructor = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(MediaExtractor.class).getConstructor(Integer.TYPE);
          return constructor;
        } else {
          return null;
        }
      default:
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(MediaExtractor.class).getConstructor();
    }
	}

	@Override
  public MediaExtractor[] createExtractors() {
      // Each call returns a one-element array holding a new extractor chosen by kind, with
      // SampleExtractor for unmatched kinds.
      switch (this.kind) {
        case 12: {
          return new MediaExtractor[] {new StreamExtractor()};
        }
        case 15: {
          return new MediaExtractor[] {new FrameExtractor()};
        }
        case 16: {
          return new MediaExtractor[] {new PacketExtractor()};
        }
        case 26: {
          return new MediaExtractor[] {new TrackExtractor(ParserFactory.DEFAULT, 16)};
        }
        default: {
          return new MediaExtractor[] {new SampleExtractor()};
        }
      }
    }

	@Override
	public void onSpan(TraceSpan span) {
		// Only Span instances are completed; other spans are ignored.
		Span target = span instanceof Span ? (Span) span : null;
		if (target != null) {
			target.end();
		}

	}

	@Override
	public void onValue(Object obj) {
		// The value needs no handling.
	}

	@Override
	public void onPageEvent(SheetPage page, int eventType) {
		if (page instanceof PageTab) {
			// For a PageTab and event type 2, the stack's content view is stretched to fill its
			// parent with zero margins; with no content view nothing changes.
			if (eventType == 2) {
				PageStackController stack = ((PageTab) page).getStack();
				View layout = stack.container;
				if (layout != null) {
					// The cast requires the content view's layout params to be MarginLayoutParams.
					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
					params.height = ViewGroup.LayoutParams.MATCH_PARENT;
					params.topMargin = ViewUtils.dpToPx(0);
					params.leftMargin = ViewUtils.dpToPx(0);
					params.bottomMargin = ViewUtils.dpToPx(0);
					params.rightMargin = ViewUtils.dpToPx(0);
					stack.container.setLayoutParams(params);
				}
			}
		}
	}

	@Override
	public WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsets) {
		switch (this.kind) {
			case 18:
				WindowInsetsCompat impl = windowInsets;
				Insets systemBars = impl.getInsets(7);
				Insets imeBars = impl.getInsets(8);
				// Bottom padding is the larger of the two insets' bottoms: 48 and 300 give 300,
				// while 48 and 0 give 48; the other three edges come from getInsets(7).
				int imeBottom = Math.max(systemBars.bottom, imeBars.bottom);
				view.setPadding(systemBars.left, systemBars.top, systemBars.right, imeBottom);
				return WindowInsetsCompat.CONSUMED;
			default:
				WindowInsetsCompat impl2 = windowInsets;
				Insets systemBars2 = impl2.getInsets(7);
				Insets imeBars2 = impl2.getInsets(8);
				int imeBottom2 = Math.max(systemBars2.bottom, imeBars2.bottom);
				view.setPadding(systemBars2.left, systemBars2.top, systemBars2.right, imeBottom2);
				return WindowInsetsCompat.CONSUMED;
		}
	}
}
