package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it joins the app's mapper and, through it, the
 * libraries'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app's mapper is added here; the library mappers come in through its
    // collectDependencies.
    addMapper(new com.ralvavel.citizenship.au.DataBinderMapperImpl());
  }
}
