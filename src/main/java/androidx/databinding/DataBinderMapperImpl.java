package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: the mapper DataBindingUtil loads, which
 * asks each module's mapper for the binding of a layout. The login pages' layouts are mapped by
 * unnamed.DataBinderMapperImpl; com.pelbenix.messenger.DataBinderMapperImpl (the other layouts)
 * is added here once it is in the build. The chat screen's layouts (unnamed.ComposeDataBinderMapper,
 * still out of the build with the screen) are named the way the compiler names a feature module's
 * mapper: loaded by name the first time a layout is asked for that the others don't know.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The bot cell's layouts (com.pelbenix.messenger.demo.cell.DataBinderMapperImpl, out of the
        // build with the cells) are loaded by package name, the way the compiler adds a feature
        // module's mapper.
        addMapper("com.pelbenix.messenger.demo.cell");
        addMapper(new unnamed.DataBinderMapperImpl());
        addMapper("unnamed.ComposeDataBinderMapper");
    }
}
