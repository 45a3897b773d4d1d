/*
 * Creates a Scope for a dependent owner and its definition parameters; DEFAULT_FACTORY is one
 * shared DefaultScopeFactory.
 */
package unnamed;

public interface ScopeFactory {
    Scope create(ScopeOwner dependentComponent, ScopeConfig definitionParameters);

    ScopeFactory DEFAULT_FACTORY = new DefaultScopeFactory();
}
