// Stand-in for the game's Text; its serializer takes a JSON string or an object's "text".
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public interface class_2561 {
    String getString();

    class class_2562 {
        public static class_5250 method_10877(String json) {
            JsonElement element = new JsonParser().parse(json);
            if (element.isJsonObject()) {
                element = element.getAsJsonObject().get("text");
            }
            // Other component kinds, which the game reads, throw here.
            if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
                throw new JsonParseException("Not a text: " + json);
            }
            String string = element.getAsString();
            return () -> string;
        }
    }
}
