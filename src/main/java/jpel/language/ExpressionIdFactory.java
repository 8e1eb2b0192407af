/*
 * Makes fresh ids named _base_n from one static counter shared by both overloads; for example, a
 * first call with base x gives _x_0.
 */
package jpel.language;

public class ExpressionIdFactory
{
	private static int count = 0;	
	private static ExpressionId id = new ExpressionId("" + System.currentTimeMillis());
	
	public static ExpressionId produce()
	{
		return produce(id);
	}
	
	public static ExpressionId produce(ExpressionId id)
	{
		return new ExpressionId(
			"_" + id.getName() + "_" + (count++));
	}
}
