package types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclassing keeps the full generic type readable at runtime for JSON parsing. */
public abstract class TypeHolder<T> {
  public final Type type;

  protected TypeHolder() {
    type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
  }

  public Type getType() {
    return type;
  }
}
