// Stands in for a library marker interface that the shared helper object carries.
package r0;

public interface b_2 {
}
