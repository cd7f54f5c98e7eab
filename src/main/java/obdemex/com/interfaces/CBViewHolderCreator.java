/*
 * Factory whose createHolder supplies holder objects of the given type.
 */
package obdemex.com.interfaces;

public interface CBViewHolderCreator<Holder> {
    public Holder createHolder();
}
