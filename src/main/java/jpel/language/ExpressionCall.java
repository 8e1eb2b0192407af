/*
 * Represents applying a callee expression to a list of arguments. At evaluation the callee becomes
 * an Abstraction, either by environment lookup, directly, or by first evaluating it. elabore then
 * pairs the abstraction's parameters with the unevaluated arguments in a MapReplace. rebuild
 * substitutes them into the abstraction, and the result is evaluated inside a fresh environment
 * context. freeVariable, rebuild and equivalent each work on the callee first and the argument
 * list second.
 */
package jpel.language;

import java.util.Iterator;

public class ExpressionCall extends AbstractExpression {
	
	private ExpressionList arguments;
	private Expression expression;

	public ExpressionCall(Expression expression, ExpressionList arguments)
	{
		super(ExpressionType.UNKNOWN);
		
		setExpression(expression);
		setArguments(arguments);
	}
	
	public void setExpression(Expression expression)
	{
		this.expression = expression;
	}
	
	public Expression getExpression()
	{
		return expression;
	}
	
	public void setArguments(ExpressionList arguments)
	{
		this.arguments = arguments;
	}
	
	public ExpressionList getArguments()
	{
		return this.arguments;
	}
	
	public void freeVariable(ExpressionList vars)
	{
		expression.freeVariable(vars);
		arguments.freeVariable(vars);
	}
	
	public Expression rebuild(MapReplace map)
	{
		//Dal momento in cui entro sotto al binder significa che tutte le 
		//variabili libere verranno legate, quindi si duplicano.
		MapReplace newMap = map.mirror();
		return new ExpressionCall(
			expression.rebuild(newMap),
			(ExpressionList)arguments.rebuild(newMap));
	}
	
	/**
	 * Returns null when an id or abstraction callee yields no abstraction. When an evaluated
	 * callee is not an Abstraction, that evaluated value is what gets returned.
	 */
	public Expression eval(Environment env) throws ExecutionException
	{
		Expression expr = null;			
		try
		{
			// The finally block pops this context on every exit, including thrown exceptions, so
			// each call leaves the environment's context depth as it found it.
			env.addContext();
			//cerco l'abstraction
			Abstraction abstraction = null;
            if (expression instanceof ExpressionId)
            {
                abstraction = env.lookup((ExpressionId)expression);
            }
            else if (expression instanceof Abstraction)
            {
                abstraction = (Abstraction)expression;
            }
            else
            {
				//in questo caso ho ottenuto un'espressione
				//che devo ancora valutare per ottenere l'abstraction
				//da chiamare.
				//es:
				//  let
				//      inizio = (x1,x2,x3)[T][x1 + x2 + x3]
				//      fine   = 9
				//      passo  = 1
				//  in (inizio fine passo)[NUM]
				expr = this.expression.eval(env);
				if (expr instanceof Abstraction)
				{
					//ho trovato la risposta
					abstraction = (Abstraction)expr;
				}
			}
	       	if (abstraction != null)
	       	{
	   			expr = elabore(this.arguments, abstraction).eval(env);
    	   	}
		}
		finally
		{
	       	env.removeContext();
	    }
		return expr;
	}

	/**
	 * Pairs parameters with arguments by position. For example, parameters (x1,x2,x3) and
	 * arguments (9,1) give the map {x1→9, x2→1}; x3 gets no entry, so rebuild leaves it as it is.
	 * Arguments go in unevaluated, and one argument more than there are parameters throws
	 * ExecutionException.
	 */
	private Abstraction elabore(ExpressionList args, Abstraction abstraction) throws ExecutionException
	{
		//lego ogni parametro dell'abstraction all'argomento corrispondente
		Iterator params = abstraction.getArguments().iterator();
		Iterator values = args.iterator();
		MapReplace map = new MapReplaceImpl();
		while (values.hasNext())
		{
			if (!params.hasNext())
			{
				throw new ExecutionException(this, "Too many arguments for " + abstraction);
			}
			// Every parameter of the abstraction must be an ExpressionId, or this cast fails.
			map.put((ExpressionId)params.next(), (Expression)values.next());
		}
		return (Abstraction)abstraction.rebuild(map);
	}

    /**
     * A structural match: the callee and the arguments must both be equivalent, and any other
     * expression type gives false.
     */
    public boolean equivalent(Expression expression)
    {
        boolean eq = false;
        if (expression instanceof ExpressionCall)
        {
            ExpressionCall call = (ExpressionCall)expression;
            eq = this.expression.equivalent(call.expression);
            eq = eq && this.arguments.equivalent(call.arguments);
        }
        return eq;
    }
    
	/**
	 * Prefers the parsed source text; otherwise it builds a form such as f (a,b), with no space
	 * after the commas.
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
			//mi costruisco manualmente la stringa
			str += this.expression + " (";
			Iterator iterator = this.arguments.iterator();
			for (int i = 0; iterator.hasNext(); i++)
			{
				str += i == 0 ? String.valueOf(iterator.next()) : "," + iterator.next();
			}			
			str += ")";
		}
		return str;
	}
}
