package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: the mapper DataBindingUtil loads, which
 * asks each module's mapper for the binding of a layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The bot cell's and the chat screen's mappers are loaded by package name, as the compiler
        // adds a feature module's; the login pages' layouts are unnamed's.
        addMapper("com.pelbenix.messenger.demo.cell");
        addMapper("com.pelbenix.messenger.activity");
        addMapper(new unnamed.DataBinderMapperImpl());
    }
}
