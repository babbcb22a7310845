// Stand-in for the Azeroth SDK's EmptyResponse: a reply whose content is not read.
package com.kwai.middleware.azeroth.network;

public class EmptyResponse {
}
