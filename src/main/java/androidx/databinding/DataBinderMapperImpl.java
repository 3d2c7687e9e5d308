package androidx.databinding;

/**
 * Normally generated per app; DataBindingUtil loads it by this exact name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new free.all.video.downloader.video.downloader.DataBinderMapperImpl());
  }
}
