package SolmeTo;

/**
 * 	Represents a function that returns a normalized string.
 */	
public class StringFunction extends BaseFunction implements Function 
	{

	/*
	 *	Evaluates the current function object with the specified parameter values.
	 *
	 *	@param parameters	(String[]; String representations of the scalar
	 *		parameters to be used in the function invocation).
	 *	@return (String;  a string representation of the object value).
	 */
	@Override
	public String evaluate( String value, String[] parameters ) throws FunctionException {
		
		// check parameters...
		if(MathUtil.isBlank(value)) return "";
		
		// Unicode normalization is on by default, and only the first parameter can switch it;
		// further parameters are ignored. A blank value returns an empty string before parameters
		// are read.
		boolean unicode = true;
		if(parameters.length > 0) unicode = MathUtil.parseBoolean(parameters[0], true);
		
		return MathUtil.normalize(value, unicode);
		}

  }
