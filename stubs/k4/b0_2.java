// Stands in for a library marker interface that the shared helper object carries.
package k4;

public interface b0_2 {
}
