package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: the mapper DataBindingUtil loads, which
 * asks each module's mapper for the binding of a layout. The login pages' layouts are mapped by
 * unnamed.DataBinderMapperImpl; com.pelbenix.messenger.DataBinderMapperImpl (the other layouts)
 * is added here once it is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new unnamed.DataBinderMapperImpl());
    }
}
