/*
 * Declares an abstract, empty subtype of BaseElement with no members of its own.
 */
package unnamed;

public abstract class AbstractBase extends BaseElement {}
