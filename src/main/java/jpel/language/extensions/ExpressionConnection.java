package jpel.language.extensions;

import java.sql.Connection;
import java.sql.DriverManager;

import jpel.language.AbstractExpression;
import jpel.language.Environment;
import jpel.language.ExecutionException;
import jpel.language.Expression;
import jpel.language.ExpressionList;
import jpel.language.ExpressionObject;
import jpel.language.ExpressionType;
import jpel.language.MapReplace;
import jpel.language.StringableExpression;

/**
 * This expression is used to create a connection to a database.
 *
 */
public class ExpressionConnection extends AbstractExpression {

    /**
     * Expression which evaluates to the driver.
     */
    private Expression driver;
    /**
     * Expression which evaluates to the location of the database.
     */
    private Expression url;
    /**
     * Expression which evaluates to the user which has rights to the database.
     */
    private Expression user;
    /**
     * Expression which evaluates to the password of the user.
     */
    private Expression password;

    /**
     * Creates a new connection object.
     *
     * @param driver the expression which evaluates to the driver.
     * @param url the expression which evaluates to the database.
     * @param user the expression which evaluates to the user.
     * @param password the expression which evaluates to the password.
     */
    public ExpressionConnection(Expression driver, Expression url, Expression user, Expression password) {
        this("con", driver, url, user, password);
    }

    /**
     * Creates a new connection object.
     *
     * @param name the name of this expression.
     * @param driver the expression which evaluates to the driver.
     * @param url the expression which evaluates to the database.
     * @param user the expression which evaluates to the user.
     * @param password the expression which evaluates to the password.
     */
    public ExpressionConnection(String name, Expression driver, Expression url, Expression user, Expression password) {
        super(ExpressionType.OBJECT);
        setDriver(driver);
        setUrl(url);
        setUser(user);
        setPassword(password);
    }

    /**
     * Sets the expression which evaluates to the driver.
     *
     * @param driver the expression which evaluates to the driver.
     */
    public void setDriver(Expression driver) {
        this.driver = driver;
    }

    /** @see setDriver */
    public Expression getDriver() {
        return driver;
    }

    /** @see setDriver */
    public void setUrl(Expression url) {
        this.url = url;
    }

    /** @see setDriver */
    public Expression getUrl() {
        return url;
    }

    /** @see setDriver */
    public void setUser(Expression user) {
        this.user = user;
    }

    /** @see setDriver */
    public Expression getUser() {
        return user;
    }

    /** @see setDriver */
    public void setPassword(Expression password) {
        this.password = password;
    }

    /** @see setDriver */
    public Expression getPassword() {
        return password;
    }

    public void freeVariable(ExpressionList freeList) {
        driver.freeVariable(freeList);
        url.freeVariable(freeList);
        user.freeVariable(freeList);
        password.freeVariable(freeList);
    }

    public Expression rebuild(MapReplace map) {
        MapReplace mapLocal = map.mirror();
        return new ExpressionConnection(
            driver.rebuild(mapLocal),
            url.rebuild(mapLocal),
            user.rebuild(mapLocal),
            password.rebuild(mapLocal));
    }

    public Expression eval(Environment environment) throws ExecutionException {
        try {
            Connection connection = null;
            StringableExpression driverExpression = (StringableExpression) driver.eval(environment);
            StringableExpression urlExpression = (StringableExpression) url.eval(environment);
            StringableExpression userExpression = (StringableExpression) user.eval(environment);
            StringableExpression passwordExpression = (StringableExpression) password.eval(environment);
            
            Class.forName(driverExpression.asString());
            connection = DriverManager.getConnection(
                urlExpression.asString(),
                userExpression.asString(),
                passwordExpression.asString());
            return new ExpressionObject(connection);
        } catch (Exception e) {
            throw new ExecutionException(this, e.getMessage(), e);
        }
    }
}
