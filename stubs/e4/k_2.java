// Stands in for a library marker interface that the shared helper object carries.
package e4;

public interface k_2 {
}
