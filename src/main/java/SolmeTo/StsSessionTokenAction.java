/*
 * Calls the AWS STS GetSessionToken action and parses the returned credentials into the command's
 * output. It fills default input parameters, chooses a region, builds the query URL from the
 * Duration and optional MFA attributes, signs the request with the access and secret keys, sends a
 * GET and hands the XML to a parser limited to the Credentials element.
 */
package SolmeTo;

import java.util.Hashtable;

public class StsSessionTokenAction implements ScriptOperation {

    @Override
	public String getDescription() {
		return "";
	}
	
    @Override
    public void execute(CommandContext command)
            throws EngineException {
    	HttpRequest request = new HttpRequest(command.getSettings(), HttpOptions.fromContext(command));
    	HttpCall canCmd = new HttpCall(request);
    	
    	// Add the required parameters
    	DataItem parameters = command.getInput();
    	MathUtil.applyDefaults(parameters, StsInputs.PARAMETER_NAMES, StsInputs.DEFAULT_VALUES);
    	request.setParameters(parameters);

    	// decide region
		String region;
		// If findRegionCode finds nothing for the Region attribute, the attribute is passed
		// through normalizeRegion; otherwise it is used as given.
		if(MathUtil.isNullOrEmpty(AwsHelper.findRegionCode(command.getAttribute("Region"))))
			region = AwsHelper.normalizeRegion(command.getAttribute("Region"));
		else 
			region = command.getAttribute("Region");

    	// Duration defaults to 3600 seconds when empty and is trimmed otherwise; the MFA serial
    	// and token are URL-encoded and each appended only when set.
    	String url = "https://sts." + AwsHelper.getDomain(region) + "/?Action=GetSessionToken" +
    		"&DurationSeconds=" + (MathUtil.isNullOrEmpty(command.getAttribute("Duration")) ? "3600" : MathUtil.trim(command.getAttribute("Duration"))) +
			(MathUtil.isNullOrEmpty(command.getAttribute("MfaSerial")) ? "" : "&SerialNumber=" + MathUtil.urlEncode(command.getAttribute("MfaSerial"), true)) +
			(MathUtil.isNullOrEmpty(command.getAttribute("MfaToken")) ? "" : "&TokenCode=" + MathUtil.urlEncode(command.getAttribute("MfaToken"), true)) +
    		"&Version=2011-06-15";

    	// sign
    	DateTime now = DateTime.utcNow();
    	// The date header is set first so it is among the headers passed to sign.
    	request.setHeader("x-amz-date", now.format("yyyyMMdd'T'HHmmssZ"));
    	request.setAuthorization(AwsHelper.sign(
    			"sts", 
    			command.getAttribute("AccessKey"), 
    			command.getAttribute("SecretKey"), 
    			now, region, "GET", url, "", request.getHeaders()));
    	request.setUrl(url);
    	
    	String respBuff = new HttpExecutor().send(canCmd, "GET");
    	
    	// response
    	ResponseParser response = new ResponseParser(command);
    	response.setFlatten(false);
    	response.setIncludeAttributes(false);

    	// Only the Credentials node under the result is selected, with no flattening and no
    	// attributes.
    	response.setXPath(new Hashtable(), "/GetSessionTokenResponse/GetSessionTokenResult/Credentials", true);
    	response.parse(respBuff);
    	response.finish();
    }
}
