/*
 * Conditional node: evaluation computes the condition, casts it to ExpressionBoolean and evaluates
 * only the chosen branch in the same environment. rebuild, freeVariable and equivalent handle the
 * three parts in the order condition, then, else.
 */
package jpel.language;

public class ExpressionIfThenElse extends AbstractExpression
{	
	private Expression condition;
	private Expression thenExpression;
	private Expression elseExpression;
	
	public ExpressionIfThenElse(Expression condition, Expression thenExpression, Expression elseExpression)
	{
		super(ExpressionType.UNKNOWN);
		setCondition(condition);
		setThenExpression(thenExpression);
		setElseExpression(elseExpression);
	}
	
	public Expression getCondition()
	{
		return this.condition;
	}
	
	public void setCondition(Expression condition)
	{
		this.condition = condition;
	}
	
    public void setThenExpression(Expression thenExpression)
    {
		this.thenExpression = thenExpression;
    }
    
    public Expression getThenExpression()
    {
		return this.thenExpression;
    }
    
    public void setElseExpression(Expression elseExpression)
    {
	    this.elseExpression = elseExpression;
    }
    
    public Expression getElseExpression()
    {
    	return this.elseExpression;
    }

	/**
	 * Collects into one shared vars list in condition, then, else order; ids already present are
	 * not added again.
	 */
	public void freeVariable(ExpressionList vars)
	{
		getCondition().freeVariable(vars);
		getThenExpression().freeVariable(vars);
		getElseExpression().freeVariable(vars);
	}
	
	public Expression rebuild(MapReplace map)
	{
		//Dal momento in cui entro sotto al binder significa che tutte le 
		//variabili libere verranno legate, quindi si duplicano.
		MapReplace newMap = map.mirror();
		return new ExpressionIfThenElse(
			//le variabili contenute nelle condizioni
			//vengono tutte legate alla rebuild per cui si mirrora.
			getCondition().rebuild(newMap),
			getThenExpression().rebuild(newMap),
			getElseExpression().rebuild(newMap));
	}
	
	public Expression eval(Environment env) throws ExecutionException
	{
		Expression expr = null;
		//calcolo il condition
		ExpressionBoolean cnd = (ExpressionBoolean)getCondition().eval(env);
		// Only one branch is evaluated, so errors or effects of the other branch never occur.
		if (cnd.getBoolean())
		{
			expr = getThenExpression().eval(env);
		}
		else
		{
			expr =  getElseExpression().eval(env);
		}
		return expr;
	}

    /**
     * True only against another conditional whose three parts are pairwise equivalent.
     */
    public boolean equivalent(Expression expression)
    {
        boolean eq = false;
        if (expression instanceof ExpressionIfThenElse)
        {
            ExpressionIfThenElse eite = (ExpressionIfThenElse)expression;
            eq = condition.equivalent(eite.condition);
			eq = eq && thenExpression.equivalent(eite.thenExpression);
			eq = eq && elseExpression.equivalent(eite.elseExpression);
        }
        return eq;
    }
    
    /**
     * Uses the source text when present; otherwise it builds the form if c then a else b.
     */
    public String toString()
    {
        String str = "";
        if (getSource() != null)
        {
            str = String.valueOf(getSource());
        }
        else
        {
            str = "if " + getCondition() 
                + " then " + getThenExpression()
                + " else " + getElseExpression();
        }
        return str;
    }
}
