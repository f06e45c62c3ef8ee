/*
 * Makes Glide hand out GlideRequestBuilder and hold GlideOptions. Every typed builder comes from
 * as, which the parent's asBitmap, asFile and load also reach, so their casts to
 * GlideRequestBuilder hold. setRequestOptions converts any other options into GlideOptions.
 */
package app.glide;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        return new GlideRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        // Calls as directly, so the builder decodes into Drawable.
        return (GlideRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder asFile() {
        return (GlideRequestBuilder) super.asFile();
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override
    public final void setRequestOptions(RequestOptions g_2Var) {
        // Options already of the subclass are stored as given; any others are merged into a new
        // GlideOptions so that later chained calls stay typed.
        if (g_2Var instanceof GlideOptions) {
            super.setRequestOptions(g_2Var);
        } else {
            super.setRequestOptions(new GlideOptions().applyOptions(g_2Var));
        }
    }

    /**
     * Same request as load(String), but declared to return GlideRequestBuilder.
     */
    public final GlideRequestBuilder loadString(String str) {
        return (GlideRequestBuilder) super.load(str);
    }
}
