// Stand-in for Glide's ResourceTranscoder as the shrunk code declares it (transcode.ResourceTranscoder; options are
// app.image.codec.Options here).
package transcode;

public interface ResourceTranscoder {
    engine.Resource transcode(engine.Resource toTranscode, app.image.codec.Options options);
}
