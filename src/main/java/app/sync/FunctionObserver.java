/*
 * Wraps a Transformer callback as a LiveData Observer and forwards each emitted value to it.
 * Equality and hash code follow the wrapped callback, so two wrappers around equal callbacks
 * compare equal.
 */
package app.sync;

import androidx.lifecycle.Observer;

import app.function.Transformer;

import util.ViewHelper;

public final class FunctionObserver implements Observer {

  public final Transformer callback;

  public FunctionObserver(HomeStateRenderer callback) {
    super();

    this.callback = callback;
  }

  @Override
  public final boolean equals(Object obj) {
    // A non-observer returns false at once; an Observer of another class falls through and also
    // yields false.
    boolean isObserver = obj instanceof Observer;
    boolean result = false;
    if (!isObserver) {
      return false;
    }

    if (obj instanceof FunctionObserver) {
      FunctionObserver other = (FunctionObserver) obj;
      result = ViewHelper.areEqual(callback, other.callback);
    }
    return result;
  }

  @Override
  public final void onChanged(Object t) {
    callback.invoke(t);
  }

  @Override
  public final int hashCode() {
    return callback.hashCode();
  }
}
