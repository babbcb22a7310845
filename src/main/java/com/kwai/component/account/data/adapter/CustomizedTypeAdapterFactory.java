package com.kwai.component.account.data.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Customized type adapter factory, similar to
 *
 * @see GsonBuilder#registerTypeAdapter(Type, Object)
 */
@SuppressWarnings({"SameReturnValue"})
public abstract class CustomizedTypeAdapterFactory<C> implements TypeAdapterFactory {

  private final Class<C> targetClass;

  public CustomizedTypeAdapterFactory(Class<C> targetClass) {
    this.targetClass = targetClass;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    return (type.getRawType() == targetClass) ? (TypeAdapter<T>) createAdapter(gson,
        (TypeToken<C>) type)
        : null;
  }

  private TypeAdapter<C> createAdapter(final Gson gson, TypeToken<C> type) {
    final TypeAdapter<C> delegate = gson.getDelegateAdapter(this, type);
    final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

    return new TypeAdapter<C>() {

      @Override
      public void write(JsonWriter out, C value) throws IOException {

        JsonElement tree = delegate.toJsonTree(value);

        beforeWrite(value, tree);

        elementAdapter.write(out, tree);
      }

      @Override
      public C read(JsonReader in) throws IOException {

        JsonElement tree = elementAdapter.read(in);

        beforeRead(tree);

        return delegate.fromJsonTree(tree);
      }
    };

  }

  /**
   * Override it when to write {@code value} which converted to {@code jsonElement} to io stream.
   *
   * @param value The object will be written to io stream.
   * @param jsonElement The json representation of {@code value}
   */
  @SuppressWarnings("EmptyMethod")
  protected void beforeWrite(C value, JsonElement jsonElement) {

  }

  /**
   * Override it when to read {@code jsonElement} from io stream, before parse into {@code C} .
   */
  @SuppressWarnings("EmptyMethod")
  protected void beforeRead(JsonElement jsonElement) {

  }

}
