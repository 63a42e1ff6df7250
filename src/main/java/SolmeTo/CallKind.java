/*
 * Tells a wrapper whether a call is for table metadata or table data.
 */
package SolmeTo;

/**
 * The kind of call a wrapper marks before it calls its delegate.
 */
public enum CallKind {
  CALL_TABLE_META,
  CALL_TABLE_DATA
}
