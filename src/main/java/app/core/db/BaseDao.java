package app.core.db;

/**
 * The name some tables use for {@link app.db.table.BaseDao}.
 *
 * @param <T> the row type
 */
public abstract class BaseDao<T> extends app.db.table.BaseDao<T> {
}
