package app.coroutines;

public final class ImmediateDispatcher extends kotlinx.coroutines.internal.e_2 implements DispatchState {
    @Override
    public final ImmediateDispatcher immediate() {
        return this;
    }

    @Override
    public final boolean isDispatchNeeded() {
        return true;
    }

    @Override
    public final boolean j() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
