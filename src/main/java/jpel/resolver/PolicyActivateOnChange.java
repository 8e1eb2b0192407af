package jpel.resolver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jpel.util.Debugger;
import jpel.util.dataholder.DataHolder;
import jpel.util.dataholder.DataHolderBuilder;

/**
 * Each period checks the last modification of each configuration's source and activates for
 * the configurations whose source changed.
 */
public class PolicyActivateOnChange extends Policy{
	
	private long period;
	private Timer timer;
	private Map modified=new HashMap();
	
	/**
	 * @param period in milliseconds.
	 */
	public void setPeriod(long period){
		this.period=period;
	}
	
	/**
	 * Takes the current modification times, then checks each period.
	 */
	public void start(){
		check();
		timer=new Timer();
		timer.schedule(new TimerTask(){
			public void run(){
				check();
			}
		},period,period);
	}
	
	public void stop(){
		timer.cancel();
	}
	
	private void check(){
		for(Iterator it=getConfigurations().iterator(); it.hasNext(); ){
			Configuration configuration=(Configuration)it.next();
			try{
				Long last=Long.valueOf(lastModified(configuration));
				Long old=(Long)modified.put(configuration,last);
				if(old!=null&&!old.equals(last)){
					Debugger.println("PolicyActivateOnChange","check","Changed "+configuration.getSource());
					activate(configuration);
				}
			}catch(Exception e){
				Debugger.println(e);
			}
		}
	}
	
	/**
	 * A String[] source is read from its first element. The holder is opened, as a URL knows its
	 * last modification only while it is open.
	 */
	private long lastModified(Configuration configuration)throws Exception{
		Object source=configuration.getSource();
		if(source instanceof String[]){
			source=((String[])source)[0];
		}
		DataHolder holder=DataHolderBuilder.getDataHolderFactory().produce(source);
		try{
			holder.getReader();
			return holder.lastModified();
		}finally{
			holder.close();
		}
	}
}
