package jpel.remote.language.socket;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.net.Socket;
import java.net.UnknownHostException;

import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionNumber;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.StringableExpression;
import jpel.remote.language.ExpressionRemote;

/**
 * To execute on a remote environment. The Expression specified
 * to be executed on the remote environment is passed by value,
 * hence, the result shall be immediately resolved to value,
 * at the remote environment.
 *
 */
public class ExpressionSocket extends ExpressionRemote {
	
	/**
	 * @param host String or Expression which evaluates to String representation of host.
	 * @param port Numeric or Expression which evaluates to Integer.
	 * @param expression
	 */
	public ExpressionSocket(Expression host, Expression port,Expression expression) {
		this("Socket", host, port, expression);
	}

	/**
	 * @param name
	 * @param host String or Expression which evaluates to String representation of host.
	 * @param port Numeric or Expression which evaluates to Integer.
	 * @param expression
	 */
	public ExpressionSocket(String name, Expression host, Expression port, Expression expression) {
		super(name, ExpressionType.UNKNOWN, host,port, expression);
	}

	public Expression rebuild(MapReplace replace) {
		replace = replace.mirror();
		return new ExpressionSocket(getName(),
                       getHost().rebuild(replace),
                       getPort().rebuild(replace),
                       getExpression().rebuild(replace));
	}

	public Expression eval(Environment environment) throws ExecutionException {
        try {
        	StringableExpression host = (StringableExpression) getHost().eval(environment);
            ExpressionNumber port = (ExpressionNumber) getPort().eval(environment);
            Socket sock = new Socket(host.asString(),port.getInt());
            try {
                ObjectOutputStream bos = new ObjectOutputStream(sock.getOutputStream());
                bos.writeObject(getExpression()); bos.flush();

                ObjectInputStream bis = new ObjectInputStream(sock.getInputStream());
                Object answer = bis.readObject();
                // The server answers a failure with the exception itself.
                if (answer instanceof Exception) {
                    throw new ExecutionException(this, ((Exception) answer).getMessage(), (Exception) answer);
                }
                sock.shutdownInput();
                sock.shutdownOutput();
                return (Expression) answer;
            } finally {
                sock.close();
            }
        } catch (ClassNotFoundException e) {
            throw new ExecutionException(this, e.getMessage(), e);
        } catch (StreamCorruptedException e) {
            throw new ExecutionException(this, e.getMessage(), e);
        } catch (OptionalDataException e) {
            throw new ExecutionException(this, e.getMessage(), e);
        } catch (UnknownHostException e) {
            throw new ExecutionException(this, e.getMessage(), e);
        } catch (IOException e) {
            throw new ExecutionException(this, e.getMessage(), e);
        }
	}


}
