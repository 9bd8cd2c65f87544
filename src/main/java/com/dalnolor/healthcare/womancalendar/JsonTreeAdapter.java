/*
 * Gson TypeAdapter that reads through a JsonDeserializer and writes through a JsonSerializer,
 * going by way of a JsonElement tree. When either hook is null, that direction falls back to a
 * delegate adapter. The delegate is fetched from Gson on first use and then cached in the delegate
 * field, which reads and writes share. JSON null reads as null, and a null value is written as
 * JSON null without reaching the serializer.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;

public final class JsonTreeAdapter<T> extends TypeAdapter<T> {
    public final class ContextImpl {
    }

    public final TypeToken<T> typeToken;
    public final TypeAdapterFactory skipFactory;
    public final JsonSerializer<T> serializer;
    public final JsonDeserializer<T> deserializer;
    public final Gson gson;
    public TypeAdapter<T> delegate;

    public JsonTreeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
                            Gson gson, TypeToken<T> typeToken) {
        super();
        new ContextImpl();
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipFactory = null;
    }

    @Override
    public final T read(JsonReader reader) throws IOException {
        // Without a deserializer, reading goes to Gson's delegate adapter for this type, looked up
        // once and kept for later reads and writes.
        if (deserializer == null) {
            TypeAdapter<T> adapter = this.delegate;
            if (adapter == null) {
                adapter = this.gson.getDelegateAdapter(this.skipFactory, this.typeToken);
                this.delegate = adapter;
            }
            return adapter.read(reader);
        }
        // Stays true only if peek itself hits end of input; an EOFException after a successful
        // peek means a truncated document and becomes a syntax error.
        boolean isEmpty = true;
        JsonElement element;
        try {
            reader.peek();
            isEmpty = false;
            element = TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            // an empty document reads as null
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
            element = JsonNull.INSTANCE;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        if (element instanceof JsonNull) {
            return null;
        }
        Type type = this.typeToken.getType();
        // The deserializer receives a null context.
        return deserializer.deserialize(element, type, null);
    }

    @Override
    public final void write(JsonWriter writer, T value) throws IOException {
        // Without a serializer, writing uses the same cached delegate as read.
        if (this.serializer == null) {
            TypeAdapter<T> adapter = this.delegate;
            if (adapter == null) {
                adapter = this.gson.getDelegateAdapter(this.skipFactory, this.typeToken);
                this.delegate = adapter;
            }
            adapter.write(writer, value);
            return;
        }
        // A null value is written as JSON null here, so the serializer is never called with null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        Type type = this.typeToken.getType();
        JsonElement element = this.serializer.serialize(value, type, null);
        TypeAdapters.JSON_ELEMENT.write(writer, element);
    }
}
