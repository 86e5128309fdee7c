package androidx.databinding;

/**
 * The app-level mapper that the Android Gradle plugin generates; DataBindingUtil creates it and asks
 * every module's mapper (and, through their collectDependencies, the library ones) for a layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * MergedDataBinderMapper asks mappers in the order added and the first non-null binding wins. A
   * mapper class that was already added is skipped.
   */
  DataBinderMapperImpl() {
    addMapper(new com.norrenia.cms.DataBinderMapperImpl());
    addMapper(new com.norrenia.liveshop.DataBinderMapperImpl());
    addMapper(new com.norrenia.lzcms.liveroom.DataBinderMapperImpl());
    addMapper(new com.norrenia.usercenter.DataBinderMapperImpl());
  }
}
