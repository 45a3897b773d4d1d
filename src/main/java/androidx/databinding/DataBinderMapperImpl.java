package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: the mapper DataBindingUtil loads, which
 * asks each module's mapper for the binding of a layout. The login pages' layouts are mapped by
 * unnamed.DataBinderMapperImpl; com.pelbenix.messenger.DataBinderMapperImpl (the other layouts)
 * is added here once it is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The bot cell's and the chat screen's layouts (the DataBinderMapperImpl of
        // com.pelbenix.messenger.demo.cell and of .activity, out of the build with the cells and
        // the screen) are loaded by package name, the way the compiler adds a feature module's
        // mapper.
        addMapper("com.pelbenix.messenger.demo.cell");
        addMapper("com.pelbenix.messenger.activity");
        addMapper(new unnamed.DataBinderMapperImpl());
    }
}
