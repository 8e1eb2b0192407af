/*
 * Identifier node that names a variable, compares and hashes by its name alone, and splits dotted
 * names at the last separator into a module part and a local part. rebuild substitutes it from a
 * MapReplace, freeVariable collects it, and eval resolves it through the Environment and evaluates
 * what it finds.
 */
package jpel.language;

public class ExpressionId extends AbstractNamedExpression
	implements StringableExpression, ComparableExpression {
	
    public static final String SEPARATOR = ".";

	private boolean lang = false;
	private boolean jvm  = false;
	
	public ExpressionId(String id)
	{
		super(ExpressionType.ID, id);
	}
	
	/**
	 * Adds itself at most once, because the list's contains matches by equivalent, so ids with the
	 * same name are collected a single time.
	 */
	public void freeVariable(ExpressionList vars)
	{
		if (!vars.contains(this))
		{
			//non c'e' la variabile la aggiungo
			vars.append(this);
		}
	}
	
	public Expression rebuild(MapReplace map)
	{
      	// The map is only read, so this id is never changed; main shows x rebuilt to y while the
      	// original still prints x.
      	Expression expr = map.get(this);
      	//Se non ho trovato un valore lego l'id senza variarlo
      	return expr != null ? expr : this;
	}
	
    /**
     * The bound expression is evaluated in turn, so an id bound to another id is followed on
     * through the environment.
     */
    public Expression eval(Environment env) throws ExecutionException
    {
		//cerco il valore dell'id nell'environment
		return env.lookup(this).eval(env);
    }
	
	/**
	 * The lang and jvm flags and any data are ignored here, so equals and hashCode, which both
	 * rest on the name, stay consistent.
	 */
	public boolean equivalent(Expression expression)
    {
        //per ora equals lo facendo solo sull'id "esterno", cioe'
        //su this.name. 
        return expression instanceof ExpressionId
            && this.getName().equals(((ExpressionId)expression).getName());
    }
    
	public Expression createClone()
	{
		return new ExpressionId(this.getName());
	}
	
    public String asString()
    {
        return this.toString();
    }
    
    /**
     * Orders ids by name with String.compareTo; any other comparable type throws
     * BadTypedException.
     */
    public int compareTo(ComparableExpression expr) throws BadTypedException
    {
        //lo confronto solo per nome.
        if (!(expr instanceof ExpressionId))
        {
            throw new BadTypedException(expr,
                this + " can not be compared to " + expr);
        }
        return this.getName().compareTo(((ExpressionId)expr).getName());
    }
    
	public boolean hasModule()
	{
		return getName().indexOf(SEPARATOR) >= 0;
	}
	
	/**
	 * Takes everything before the last separator, so a.b.c gives a.b; a name with no separator
	 * gives null.
	 */
	public ExpressionId getModule()
	{
		ExpressionId module = null;
		if (hasModule())
		{
			String id = getName();
			module = new ExpressionId(id.substring(0, id.lastIndexOf(SEPARATOR)));
		}
		return module;
	}

	/**
	 * Takes the part after the last separator, so a.b.c gives c; a name with no separator returns
	 * this same instance.
	 */
	public ExpressionId getLocal()
	{
		ExpressionId expr = null;
		if (hasModule())
		{
			String id = getName();
			expr = new ExpressionId(id.substring(id.lastIndexOf(SEPARATOR) + 1));
		}
		else
		{
			expr = this;
		}
		return expr;
	}

	/**
	 * A name that starts with the separator, such as .x, is relative, and hasModule is true for it
	 * as well.
	 */
	public boolean isRelative()
	{
		return getName().startsWith(SEPARATOR);
	}
	
	public void setLang(boolean lang)
	{
		this.lang = lang;
	}
	
	public boolean isLang()
	{
		return this.lang;
	}

	public void setJvm(boolean jvm)
	{
		this.jvm = jvm;
	}
	
	public boolean isJvm()
	{
		return this.jvm;
	}
	
	public boolean equals(Object obj)
	{
		boolean equal = false;
		if (obj instanceof ExpressionId)
		{
			equal = equivalent((ExpressionId)obj);
		}
		return equal;
	}
	
	public int hashCode()
	{
		return getName().hashCode();
	}
    
    /**
     * Appends :data only when data is present, so the printed form can differ from the name that
     * equals compares.
     */
    public String toString()
    {
		return 
			getName() 
			+ (getData() != null ? ":" + String.valueOf(getData()) : "");
    }
	
	public static void main(String[] argv) 
	{
		try
		{			
			MapReplace map = new MapReplaceImpl();
			map.put(new ExpressionId("x"), new ExpressionId("y"));
			ExpressionId expr = new ExpressionId("x");
			System.out.println("rebuild(" + expr + ")=" + expr.rebuild(map));
			System.out.println("old=" + expr);			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
