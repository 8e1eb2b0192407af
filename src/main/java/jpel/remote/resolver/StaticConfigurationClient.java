package jpel.remote.resolver;

import jpel.resolver.ConfigurationException;
import jpel.resolver.StaticConfigurationImpl;

/**
 * Implmenta a classe StaticConfigurationClient usando o servidor.
 */
public class StaticConfigurationClient extends StaticConfigurationImpl
{
	private ConfigurationClient helper;
	
	/**
	 * Contrutor
	 * 
	 * @param ip
	 * @param port
	 * @throws ConfigurationException
	 */
	public StaticConfigurationClient(String ip, int port)
		throws ConfigurationException
	{
		this.helper = new ConfigurationClient(ip, port);
	}
	
	/**
	 * Envia o load para ser executado no servidor.
	 * @param input
	 * @throws ConfigurationException
	 */
	public void load(Object input)
		throws ConfigurationException
	{
		/*
		 * Conecta no servidor e envia a ação.
		 * A função load do objeto StaticConfigurationImpl
		 * não será executada.
		 */
		this.helper.load(input);
	}
	
	/**
	 * Re-carrega o arquivo a partir da origem.
	 * @throws ConfigurationException
	 */
	public void reload()
		throws ConfigurationException
	{
		this.helper.reload();
	}
	
	/**
	 * Envia uma ação para ser executado no servidor.
	 * @param input
	 * @return
	 * @throws ConfigurationException
	 */
	public Object process(Object input)
		throws ConfigurationException
	{
		return this.helper.process(input);
	}
}
