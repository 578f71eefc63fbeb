package org.selmeren.model.wrs;

public class LiteralExpression implements Expression
{
    private String literal;

    public LiteralExpression(String literal) {
        this.literal = literal;
    }

    /**
     * Returns the literal as given, unquoted, so "500" enters the clause as 500.
     */
    public String getExpression() {
        return literal;
    }

}
