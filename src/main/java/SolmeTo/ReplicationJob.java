/*
 * Turns a parsed query into a replication job by taking over its tokens and property list, then
 * adds the target table and the field mappings.
 */
package SolmeTo;

/** A query replicated into a target table, with its field mappings. */
class ReplicationJob extends SqlQuery {

    private final QueryNode target;
    /**
     * Starts as an empty list, so a job whose mappings are never set has none rather than null.
     */
    private NodeList<FieldMapping> mappings = new NodeList<FieldMapping>();

    ReplicationJob(SqlQuery query, QueryNode target) {
        // The job keeps the same token list and property list objects as the given query, so
        // changes to those lists show in both.
        super(query.getTokens());
        setProperties(query.getProperties());
        this.target = target;
    }

    QueryNode getTarget() {
        return target;
    }

    void setMappings(NodeList<FieldMapping> mappings) {
        this.mappings = mappings;
    }
}
