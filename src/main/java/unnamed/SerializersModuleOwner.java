/*
 * Gives access to the kotlinx.serialization SerializersModule that the implementer holds.
 */
package unnamed;

public interface SerializersModuleOwner {
  kotlinx.serialization.modules.SerializersModule getSerializersModule();
}
