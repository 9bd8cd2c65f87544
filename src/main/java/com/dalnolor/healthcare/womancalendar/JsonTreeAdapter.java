package com.dalnolor.healthcare.womancalendar;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Uses the custom serializer or deserializer when one is set. Otherwise it fetches a delegate
 * adapter from gson on first use and caches it.
 */
public final class JsonTreeAdapter<T> extends TypeAdapter<T> {
    public final class ContextImpl {
    }

    public final TypeInfo<T> typeToken;
    public final AdapterFactory skipFactory;
    public final ValueSerializer<T> serializer;
    public final ValueDeserializer<T> deserializer;
    public final GsonProvider gson;
    public TypeAdapter<T> delegate;

    public JsonTreeAdapter(ValueSerializer<T> serializer, ValueDeserializer<T> deserializer,
                            GsonProvider gson, TypeInfo<T> typeToken) {
        super();
        new ContextImpl();
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipFactory = null;
    }

    @Override
    public final T read(JsonReader reader) {
        if (deserializer == null) {
            TypeAdapter<T> adapter = this.delegate;
            if (adapter == null) {
                adapter = this.gson.getDelegateAdapter(this.skipFactory, this.typeToken);
                this.delegate = adapter;
            }
            return adapter.read(reader);
        }
        // isEmpty tells the two EOF cases apart. EOF before peek() returns means an empty document
        // and yields null. EOF after it means truncated input and is a syntax error.
        boolean isEmpty = true;
        JsonElement element;
        try {
            reader.peek();
            isEmpty = false;
            element = Streams.ElementAdapter.readElement(reader);
        } catch (EOFException e) {
            // an empty document reads as null
            if (!isEmpty) {
                throw new SyntaxException(e);
            }
            element = NullValue.INSTANCE;
        } catch (MalformedDataException e) {
            throw new SyntaxException(e);
        } catch (IOException e) {
            throw new StreamException(e);
        } catch (NumberFormatException e) {
            throw new SyntaxException(e);
        }
        // JSON null returns null without calling the deserializer.
        if (element instanceof NullValue) {
            return null;
        }
        Type type = this.typeToken.type;
        return deserializer.deserialize();
    }

    @Override
    public final void write(JsonWriter writer, T value) {
        if (this.serializer == null) {
            TypeAdapter<T> adapter = this.delegate;
            if (adapter == null) {
                adapter = this.gson.getDelegateAdapter(this.skipFactory, this.typeToken);
                this.delegate = adapter;
            }
            adapter.write(writer, value);
            return;
        }
        // A null value is written as JSON null and the serializer is not called.
        if (value == null) {
            writer.nullValue();
            return;
        }
        Type type = this.typeToken.type;
        JsonElement element = this.serializer.serialize();
        Streams.elementAdapter.write(writer, element);
    }
}
