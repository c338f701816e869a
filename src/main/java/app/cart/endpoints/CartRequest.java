/*
 * Maps each cart action id to its relative URL under ecommerce/shoppingCart. The add, delete and
 * update actions are also switched to form encoding, while listing carts and the shopping count
 * are not.
 */
package app.cart.endpoints;

import app.core.http.BaseRequest2;

public class CartRequest extends BaseRequest2 {

    /**
     * Each id is fixed once from nextId as the class initializes, in declaration order, and
     * prepare tells actions apart only by comparing against these values.
     */
    public static final int myCarts      = nextId();
    public static final int addToCart    = nextId();
    public static final int deleteFromCart = nextId();
    public static final int updateCart   = nextId();
    public static final int shoppingCount = nextId();

    public CartRequest(int action, Object extra) {
        super(action, extra);
    }

    @Override
    public void prepare(int action, Object extra) {
        if (action == myCarts) {
            setRelativeUrl("ecommerce/shoppingCart/my-carts.json");
            return;
        }
        if (action == addToCart) {
            setRelativeUrl("ecommerce/shoppingCart/add.json").asForm();
            return;
        }
        if (action == deleteFromCart) {
            setRelativeUrl("ecommerce/shoppingCart/delete.json").asForm();
            return;
        }
        if (action == updateCart) {
            // updateCart posts to shoppingCart.json itself rather than to a sub-path.
            setRelativeUrl("ecommerce/shoppingCart.json").asForm();
            return;
        }
        if (action == shoppingCount) {
            setRelativeUrl("ecommerce/shoppingCart/shopping-count.json");
            return;
        }
    }
}
