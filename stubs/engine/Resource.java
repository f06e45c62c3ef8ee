// Stand-in for the humanized name of Glide's Resource (engine.Resource): the real interface over any value.
package engine;

public interface Resource extends com.bumptech.glide.load.engine.Resource<Object> {
}
