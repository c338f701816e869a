package app.db.table;

/**
 * The name some tables use for {@link BaseDao}.
 *
 * @param <T> the row type
 */
public abstract class BaseTable<T> extends BaseDao<T> {
}
