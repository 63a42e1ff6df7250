/*
 * Interface that receives query results, finishes them, toggles streaming and exposes collected
 * rows.
 */
package SolmeTo;

import java.util.List;

interface ResultHandler {

    void accept(SqlQuery rs) throws Exception;

    void finish() throws Exception;
    
    void setStreaming(boolean streaming);
    
    List<DataItem> getRows();
}
