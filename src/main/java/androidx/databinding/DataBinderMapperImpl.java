package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil asks: it merges the mappers of the app module and of the
 * modules they depend on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renbebex.csgs.DataBinderMapperImpl());
        addMapper(new com.renbebex.architecture.DataBinderMapperImpl());
    }
}
