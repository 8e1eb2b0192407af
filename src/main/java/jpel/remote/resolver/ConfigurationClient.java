package jpel.remote.resolver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import jpel.resolver.ConfigurationException;
import jpel.util.Debugger;

/**
 * Cliente do ConfigurationServer.
 * Cada funcao envia um comando em um novo socket e devolve a resposta.
 * Uma Exception respondida pelo servidor e lancada como ConfigurationException.
 */
public class ConfigurationClient
{
	private String host;
	private int port;
	
	public ConfigurationClient(String host, int port)
	{
		this.host = host;
		this.port = port;
	}
	
	/**
	 * Carrega o arquivo ou url de configuracao no servidor.
	 * @param input
	 * @throws ConfigurationException
	 */
	public void load(Object input)
		throws ConfigurationException
	{
		send(ConfigurationServer.LOAD, input, true);
	}
	
	/**
	 * Recarrega a configuracao do servidor.
	 * @throws ConfigurationException
	 */
	public void reload()
		throws ConfigurationException
	{
		send(ConfigurationServer.RELOAD, null, false);
	}
	
	/**
	 * Executa a funcao process no servidor.
	 * @param input
	 * @return
	 * @throws ConfigurationException
	 */
	public Object process(Object input)
		throws ConfigurationException
	{
		return send(ConfigurationServer.EXECUTE, input, true);
	}
	
	private Object send(String command, Object argument, boolean withArgument)
		throws ConfigurationException
	{
		Object answer;
		try
		{
			Socket socket = new Socket(host, port);
			try
			{
				ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
				out.writeUTF(command);
				if (withArgument)
				{
					out.writeObject(argument);
				}
				out.flush();
				
				ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
				answer = in.readObject();
			}
			finally
			{
				socket.close();
			}
		}
		catch (IOException e)
		{
			throw new ConfigurationException(e.getMessage(), e);
		}
		catch (ClassNotFoundException e)
		{
			throw new ConfigurationException(e.getMessage(), e);
		}
		
		Debugger.println("ConfigurationClient", command + " (" + host + ":" + port + ")", String.valueOf(answer));
		
		if (answer instanceof Exception)
		{
			throw new ConfigurationException(((Exception) answer).getMessage(), (Exception) answer);
		}
		return answer;
	}
}
