/*
 * Runs an operating-system command and returns a string expression. eval evaluates the left
 * operand to the command text and the right operand to a boolean wait flag. When the flag is true,
 * it reads all of standard output, waits for the process and returns that output. When it is
 * false, it starts the process and returns "ok" at once. rebuild and freeVariable pass through to
 * both operands.
 */
package jpel.language.extensions;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import jpel.language.BinaryExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionBoolean;
import jpel.language.ExpressionList;
import jpel.language.ExpressionString;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.StringableExpression;

/**
 * This class is used to execute a application. This class asks for the
 * command and tells whether the application should be loaded in background
 * or not.
 *
 */
public class ExpressionCommand extends BinaryExpression {

    public ExpressionCommand(Expression expression, Expression waitForEnd) {
        this("exec", expression, waitForEnd);
    }

    public ExpressionCommand(String name, Expression expression, Expression waitForEnd) {
        super(name, ExpressionType.STRING, expression, waitForEnd);
    }

    public void freeVariable(ExpressionList freeList) {
        getLeftExpression().freeVariable(freeList);
        getRightExpression().freeVariable(freeList);
    }

    public Expression eval(Environment environment) throws ExecutionException {
        // Read and check expressions.
        
        Expression commandExpression = getLeftExpression().eval(environment);
        // Checked before the right operand is evaluated, so a bad command fails without the wait
        // flag being evaluated.
        if (!(commandExpression instanceof StringableExpression)) {
            throw new ExecutionException(this, "The command can not be converted to a String. Argument given:" + commandExpression);
        }
        
        Expression waitForEndExpression = getRightExpression().eval(environment);
        // Only the declared type is tested here; the flag is later cast to ExpressionBoolean to
        // read its value.
        if (!waitForEndExpression.getType().isBoolean()) {
            throw new ExecutionException(this, "The information about waiting a process is not boolean. Argument given:" + waitForEndExpression);
        }
        
        String command = ((StringableExpression) commandExpression).asString();
        Runtime runtime = Runtime.getRuntime();
        
        // Execute command.
        
        try {
            // Runtime.exec splits the string on whitespace and runs it without a shell, so pipes,
            // redirection and quoting are not interpreted.
            Process process = runtime.exec(command);
            if (((ExpressionBoolean) waitForEndExpression).getBoolean()) {
                // The output is read before the wait, so a command whose output outgrows the pipe
                // is not left blocked on it.
                StringBuffer result = new StringBuffer();
                try {
                    Reader in = new InputStreamReader(process.getInputStream());
                    int c;
                    // Reads until end of stream, which comes when the process closes its output;
                    // standard error is never read.
                    while ((c = in.read()) != -1) {
                        result.append((char) c);
                    }
                } catch (IOException ioe) {
                    throw new ExecutionException(this, "The command '" + command + "' could not be executed.", ioe);
                }
                process.waitFor();
                int exitValue = process.exitValue();
                // A non-zero exit discards the collected output and reports failure; on both
                // branches the process is destroyed before leaving.
                if (exitValue != 0) {
                    process.destroy();
                    throw new ExecutionException(this, "The command '" + command + "' had a exit value '" + exitValue + "'.");
                } else {
                    process.destroy();
                    return new ExpressionString(result.toString());
                }
            } else {
                // Without waiting, the process keeps running unobserved, its output is never read,
                // and the result is the constant string ok.
                return new ExpressionString("ok");
            }
        } catch (IOException ioe) {
            throw new ExecutionException(this, "The command '" + command + "' could not be executed.", ioe);
        } catch (InterruptedException ie) {
            throw new ExecutionException(this, "Error while waiting for '" + command + "'", ie);
        }
    }

    public Expression rebuild(MapReplace map) {
        // Both operands rebuild against one shared copy, so entries added while rebuilding never
        // reach the caller's map.
        MapReplace mapLocal = map.mirror();
        return new ExpressionCommand(getName(), 
                                     getLeftExpression().rebuild(mapLocal), 
                                     getRightExpression().rebuild(mapLocal));
    }
}
