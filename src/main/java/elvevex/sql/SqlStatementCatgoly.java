/*
 * Six statement kinds: five named commands plus UNKNOWN.
 */
package elvevex.sql;

/**
 * SQL文の種類
 */
public enum SqlStatementCatgoly {
	SELECT, INSERT, UPDATE, DELETE, CALL, UNKNOWN
}
