package unnamed

/** Reads the value a source holds. */
interface ValueReader {
    fun extract(source: PropertySource): Any?
}

/** A source that holds one value. */
class PropertySource(@JvmField val value: Any?)
