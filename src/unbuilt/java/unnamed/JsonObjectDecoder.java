/*
 * Decodes a JsonObject as a flat sequence of alternating keys and values, two elements for each
 * key. Even indexes are the key turned into a JSON primitive, and odd indexes are that key's
 * value. For {"a":1,"b":2}, elementCount is 4, and index 3 names keys[3/2], which is "b", and
 * reads its value. currentElement follows currentIndex rather than the index it is given, so calls
 * must come in decodeElementIndex order.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class JsonObjectDecoder extends ObjectTreeDecoder {
    public final JsonObject json;
    public final List keys;
    public final int elementCount;
    public int currentIndex;

    public JsonObjectDecoder(final JsonFormat format, final JsonObject json) {
        super(format, json, null, 12);
        format.getClass();
        this.json = json;
        this.keys = CollectionUtils.toList((Iterable) json.content.keySet());
        // Two elements per key; an empty object gives 0, and decodeElementIndex then returns -1 on
        // the first call.
        this.elementCount = this.keys.size() * 2;
        this.currentIndex = -1;
    }

    @Override
    public final JsonElement currentElement(final String s) {
        s.getClass();
        if (this.currentIndex % 2 == 0) {
            return (JsonElement)JsonPrimitives.fromString(s);
        }
        return (JsonElement)MapUtils.getValue(s, this.json);
    }

    @Override
    public final int decodeElementIndex(final SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        final int currentIndex = this.currentIndex;
        if (currentIndex < this.elementCount - 1) {
            // Steps through 0 to elementCount - 1 one at a time, and returns -1 once every element
            // has been handed out.
            return ++this.currentIndex;
        }
        return -1;
    }

    @Override
    public final void endStructure(final SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
    }

    @Override
    public final String elementName(final SerialDescriptor serialDescriptor, final int n) {
        serialDescriptor.getClass();
        return (String)this.keys.get(n / 2);
    }

    @Override
    public final JsonElement currentObject() {
        return this.json;
    }

    @Override
    public final JsonObject getValue() {
        return this.json;
    }
}
