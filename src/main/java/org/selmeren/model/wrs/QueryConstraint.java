package org.selmeren.model.wrs;

import java.io.Serializable;

/**
 * Holds alternative constraint forms (CQL text, SQL text, Filter). All start as null, and nothing
 * here checks that only one is set.
 */
public final class QueryConstraint implements Serializable
{
	private String cqlText =null;
  private String sfSql =null;
  private String sqlMM =null; 
  private Filter filter=null;
	
	public QueryConstraint()
	{
		super();
	}
	/**
	 * The text forms stay null; only the filter is set.
	 */
	public QueryConstraint(Filter filter)
	{
		super();
		this.filter=filter;
	}
    public String getSfSql() {
        return sfSql;
    }
    public void setSfSql(String sfSql) {
        this.sfSql = sfSql;
    }
    public String getSqlMM() {
        return sqlMM;
    }
    public void setSqlMM(String sqlMM) {
        this.sqlMM = sqlMM;
    }
	/**
	 * @return Returns the cqlText.
	 */
	public String getCqlText() {
		return cqlText;
	}
	/**
	 * @return the filter
	 */
	public Filter getFilter()
	{
		return filter;
	}
	/**
	 * @param filter the filter to set
	 */
	public void setFilter(Filter filter)
	{
		this.filter=filter;
	}
	/**
	 * @param cqlText The cqlText to set.
	 */
	public void setCqlText(String cqlText) {
		this.cqlText = cqlText;
	}
    

}
