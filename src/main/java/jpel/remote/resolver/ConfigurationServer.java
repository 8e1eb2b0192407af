package jpel.remote.resolver;

import java.io.IOException;

import jpel.remote.util.GenericSocketServer;
import jpel.remote.util.GenericSocketServerEvent;
import jpel.remote.util.GenericSocketServerException;
import jpel.remote.util.GenericSocketServerListener;
import jpel.resolver.Configuration;
import jpel.resolver.ConfigurationException;
import jpel.util.Debugger;

/**
 * Servidor de configuracao.
 * Provê acesso remoto de funcoes do objeto configuration.
 * Funcoes:
 * 	LOAD 	= Carrega o arquivo ou url de configuração.
 * 	SOURCE	= Retorna o arquivo ou url de configuração.
 * 	RELOAD	= Recarrega o arquivo configuração.
 * 	EXECUTE  = Executa a funcao process.
 *  
 */
public class ConfigurationServer implements Configuration, GenericSocketServerListener
{
	public static final String LOAD = "LOAD";
	public static final String SOURCE = "SOURCE";
	public static final String RELOAD = "RELOAD";
	public static final String EXECUTE = "EXECUTE";
	
	private Configuration configuration;
	
	public ConfigurationServer(int port, Configuration configuration)
		throws ConfigurationException 
	{
		/* Configure esta classe para um servidor. */
		try
		{
			GenericSocketServer server = new GenericSocketServer(port);
			server.addGenericConfigurationServerListener(this);
			
			setConfiguration(configuration);
		}
		catch (GenericSocketServerException e)
		{
			throw new ConfigurationException(e.getMessage(), e);
		}
	}
	
	public void setConfiguration(Configuration configuration)
	{
		this.configuration = configuration;
	}
	
	public Configuration getConfiguration()
	{
		return this.configuration;
	}
	
	/**
	 * Load.
	 * @param input
	 * @throws ConfigurationException
	 */
	public void load(Object input)
		throws ConfigurationException
	{
		configuration.load(input);
	}
	
	/**
	 * Retorna a origem do uri.
	 * @return
	 * @throws ConfigurationException
	 */
	public Object getSource()
		throws ConfigurationException
	{
		return this.configuration.getSource();
	}
	
	/**
	 * Re-carrega o arquivo a partir da origem.
	 * @throws ConfigurationException
	 */
	public void reload()
		throws ConfigurationException
	{
		configuration.reload();
	}
	
	/**
	 * Process
	 * @param action
	 * @return
	 */
	public Object process(Object action)
		throws ConfigurationException
	{
		return configuration.process(action);
	}
	
	/**
	 * Trata um comando recebido pelo servidor e devolve a resposta ao cliente.
	 */
	public void processCommand(GenericSocketServerEvent event)
	{
		Debugger.println(
			"ConfigurationServer", 
			event.serialNumber + ". "  + event.command + " (" + event.from + ")",
			"Start");
	
		try
		{
			if (LOAD.equals(event.command))
			{
				Object input = event.in.readObject();
				this.configuration.load(input);
				
				String info = "Load '" + String.valueOf(input) + "' done." ;
				event.out.writeObject(info);
				event.out.flush();

				Debugger.println(
						"ConfigurationServer", 
						event.serialNumber + ". "  + event.command + " (" + event.from + ")",
						info);
			}
			else if (SOURCE.equals(event.command))
			{
				Object input = event.in.readObject();
				Object source = this.configuration.getSource();
				
				String info = "Source '" + String.valueOf(input) + "' done.";
				
				event.out.writeObject(source);
				event.out.flush();

				Debugger.println(
						"ConfigurationServer", 
						event.serialNumber + ". "  + event.command + " (" + event.from + ")",
						info);
			}
			else if (RELOAD.equals(event.command))
			{
				this.configuration.reload();
				
				String info = "Reload done.";
				
				event.out.writeObject(info);
				event.out.flush();

				Debugger.println(
						"ConfigurationServer", 
						event.serialNumber + ". "  + event.command + " (" + event.from + ")",
						info);
			}
			else if (EXECUTE.equals(event.command))
			{
				Object action = event.in.readObject();
				Object result = this.configuration.process(action);
				
				event.out.writeObject(result);
				event.out.flush();

				Debugger.println(
						"ConfigurationServer", 
						event.serialNumber + ". "  + event.command + " (" + event.from + ")",
						action + " -> " + result);
			}
		}
		catch(Exception e)
		{
			try
			{
				event.out.writeObject(e);
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
		}
		
		Debugger.println(
				"ConfigurationServer", 
				event.serialNumber + ". "  + event.command + " (" + event.from + ")",
				"Finished");
	}
}
