package app.sync;

import androidx.lifecycle.b0_2;

import app.function.Transformer;

import runtime.ViewHelper;

public final class FunctionObserver implements b0_2 {

  public final Transformer callback;

  public FunctionObserver(HomeStateRenderer callback) {
    super();

    this.callback = callback;
  }

  /**
   * Equality and hash code both follow the wrapped callback, so two observers around the same
   * callback are interchangeable.
   */
  @Override
  public final boolean equals(Object obj) {
    boolean isObserver = obj instanceof b0_2;
    boolean result = false;
    if (!isObserver) {
      return false;
    }

    if (obj instanceof FunctionObserver) {
      b0_2 observer = (b0_2) obj;
      FunctionObserver other = (FunctionObserver) observer;
      result = ViewHelper.areEqual(callback, other.callback);
    }
    return result;
  }

  @Override
  public final void a(Object t) {
    callback.invoke(t);
  }

  @Override
  public final int hashCode() {
    return callback.hashCode();
  }
}
