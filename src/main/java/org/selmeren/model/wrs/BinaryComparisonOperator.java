package org.selmeren.model.wrs;

/**
 * Comparison with one expression on each side; subclasses supply only the operator symbol through
 * getOperator.
 */
public abstract class BinaryComparisonOperator extends ComparisonOperator
{
    private Expression leftExpr;
    private Expression rightExpr;
    private boolean matchCase = true;

    
    /**
     * @return Returns the matchCase.
     */
    public boolean isMatchCase() {
        return matchCase;
    }

    /**
     * @param matchCase
     *            The matchCase to set.
     */
    public void setMatchCase(boolean matchCase) {
        this.matchCase = matchCase;
    }

    /**
     * @return Returns the leftExpr.
     */
    public Expression getLeftExpr() {
        return leftExpr;
    }

    /**
     * @param leftExpr
     *            The leftExpr to set.
     */
    public void setLeftExpr(Expression leftExpr) {
        this.leftExpr = leftExpr;
    }

    /**
     * @return Returns the rightExpr.
     */
    public Expression getRightExpr() {
        return rightExpr;
    }

    /**
     * @param rightExpr
     *            The rightExpr to set.
     */
    public void setRightExpr(Expression rightExpr) {
        this.rightExpr = rightExpr;
    }

    /**
     * Joins left, operator and right with no spaces: sides "light" and "35" with ">" give
     * "light>35". Both sides must be set, or a NullPointerException is thrown.
     */
    public String convert()
    {
      return this.getLeftExpr().getExpression()+this.getOperator()+this.getRightExpr().getExpression();
    }

    
    public abstract Object getOperator();
    public BinaryComparisonOperator(Expression leftExpr, Expression rightExpr)
    {
      super();
      this.leftExpr=leftExpr;
      this.rightExpr=rightExpr;
    }
    public BinaryComparisonOperator()
    {
      super();
    }
}
