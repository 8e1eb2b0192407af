/*
 * Turns a source object into an Environment and evaluates command strings against it. load picks
 * an EnvironmentLoader by the source's class name, loads the environment and fetches the
 * expression parser. process parses the command text and evaluates it in that environment. load
 * must succeed before process, because the parser and environment start out null.
 */
package jpel.resolver;

import jpel.language.Environment;
import jpel.language.EnvironmentBuilder;
import jpel.language.EnvironmentLoader;
import jpel.language.Expression;
import jpel.language.ExpressionBuilder;
import jpel.language.ExpressionParser;

/**
 *
 * Base class for configurations.
 * @see jpel.resolver.Configuration
 * @see jpel.resolver.StaticConfiguration
 * @see jpel.resolver.StaticConfigurationImpl
 */
public abstract class ConfigurationImpl implements Configuration{
	
	private Object source;
	private EnvironmentLoader environmentLoader;
	private Environment environment;
	private ExpressionParser expressionParser;
	
	public void setSource(Object source){
		this.source=source;
	}
	
	public Object getSource(){
		return source;
	}
	
	public void setEnvironmentLoader(EnvironmentLoader environmentLoader){
		this.environmentLoader=environmentLoader;
	}
	
	public EnvironmentLoader getEnvironmentLoader(){
		return environmentLoader;
	}
	
	public void setEnvironment(Environment environment){
		this.environment=environment;
	}
	
	public Environment getEnvironment(){
		return environment;
	}
	
	public void setExpressionParser(ExpressionParser expressionParser){
		this.expressionParser=expressionParser;
	}
	
	public ExpressionParser getExpressionParser(){
		return expressionParser;
	}
	
	
	public void load(Object source)throws ConfigurationException{
		try{
			// The source is stored before anything can fail. A failed load therefore records the
			// new source but keeps the previous environment, and a later reload retries with the
			// new source.
			setSource(source);
			// Keyed by the source's fully qualified class name. A null source throws a
			// NullPointerException here, which is wrapped as a ConfigurationException.
			setEnvironmentLoader(EnvironmentBuilder.lookupEnvironmentLoader(source.getClass().getName()));
			setEnvironment(getEnvironmentLoader().load(getSource()));
			setExpressionParser(ExpressionBuilder.getExpressionParser());
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
	}
	
	public void reload()throws ConfigurationException{
		load(getSource());
	}
	
	/**
	 * String.valueOf turns any command into text, so a null command becomes "null". Parse and
	 * evaluation errors, including the NullPointerException raised before any load, are wrapped in
	 * ConfigurationException.
	 */
	public Object process(Object command)throws ConfigurationException{
		Expression expression;
		Object result;
		
		try{
			expression=expressionParser.getExpression(String.valueOf(command));
			result=expression.eval(getEnvironment());
		}catch(Exception e){
			throw new ConfigurationException(e.getMessage(),e);
		}
		return result;
	}
}
